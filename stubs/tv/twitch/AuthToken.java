/*
 * Stand-in for the streaming service's SDK, which no package registry serves.
 * Here: the token that signs a user in to the service, as plain data.
 */
package tv.twitch;

public class AuthToken {
    public String data;
}

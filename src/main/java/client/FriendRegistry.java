package client;

import java.util.ArrayList;

public class FriendRegistry {
    public static ArrayList friends = new ArrayList();

    // Adds the name if it is not listed yet, removes it otherwise; names are stored lower-case.
    public static void toggle(String name) {
        try {
            name = name.toLowerCase();
            boolean was = friends.contains(name);
            if (!was) {
                friends.add(name);
            } else {
                friends.remove(name);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFriend(String name) {
        return friends.contains(name.toLowerCase());
    }
}

/*
 * Stand-in for a profile library that no package registry serves.
 * Here: the error of a sign-in or lookup service that cannot be reached.
 */
package com.mojang.authlib.exceptions;

/**
 * Extends Exception directly; in authlib it extends AuthenticationException.
 */
public class AuthenticationUnavailableException extends Exception {
    public AuthenticationUnavailableException(String message) {
        super(message);
    }
}

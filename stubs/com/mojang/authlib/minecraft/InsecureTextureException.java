/*
 * Stand-in for a profile library that no package registry serves.
 * Here: the error raised when a profile's textures are asked for securely but carry no valid signature.
 */
package com.mojang.authlib.minecraft;

public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}

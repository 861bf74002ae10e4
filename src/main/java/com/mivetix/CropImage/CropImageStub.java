/*
 * Empty final class that holds no state and declares no members.
 */
package com.mivetix.CropImage;

public final class CropImageStub
{
}

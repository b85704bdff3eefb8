/*
 * Declares a Serializable type that has no fields or methods.
 */
package com.quametix.entity;

import java.io.Serializable;

public class ItemPhotos implements Serializable {
}

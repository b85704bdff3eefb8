package com.quametix.entity;

import java.io.Serializable;

/**
 * Declares a Serializable type that has no fields or methods.
 */
public class Ppt implements Serializable {
}

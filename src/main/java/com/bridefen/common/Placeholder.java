/*
 * Empty final class with no members.
 */
package com.bridefen.common;

public final class Placeholder {
}

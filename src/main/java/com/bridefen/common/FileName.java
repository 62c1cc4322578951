/*
 * Holder for splitFileName's result; extension keeps its leading dot.
 */
package com.bridefen.common;

public final class FileName {
    public String baseName;
    public String extension;
}

package com.ylwl.fixpatch;

/**
 * Stand-in for the hot-fix library's marker class: an empty class that the SDK's constructors
 * reference so that patched classes can be loaded. It does nothing.
 */
public class AntilazyLoad {
}

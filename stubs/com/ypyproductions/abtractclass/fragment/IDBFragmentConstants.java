package com.ypyproductions.abtractclass.fragment;

/**
 * Stand-in for the outside library's fragment constants, which no registry serves.
 */
public interface IDBFragmentConstants {
}

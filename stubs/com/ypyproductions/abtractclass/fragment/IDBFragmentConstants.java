/*
 * Stand-in for the outside library's fragment constants, which no registry serves.
 */
package com.ypyproductions.abtractclass.fragment;

public interface IDBFragmentConstants {
}

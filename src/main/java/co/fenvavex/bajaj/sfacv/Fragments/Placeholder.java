/*
 * Declares an empty package-private class with no fields or methods.
 */
package co.fenvavex.bajaj.sfacv.Fragments;

class Placeholder {}

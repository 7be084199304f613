/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinevio.xzy.adapter;

class UnusedAdapterB {
}

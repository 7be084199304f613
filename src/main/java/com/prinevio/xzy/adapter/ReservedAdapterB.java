/*
 * Empty package-private class with no fields or methods, so it keeps no state.
 */
package com.prinevio.xzy.adapter;

class ReservedAdapterB {
}

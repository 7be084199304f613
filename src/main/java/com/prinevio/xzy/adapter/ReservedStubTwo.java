/*
 * An empty package-private class that defines no members.
 */
package com.prinevio.xzy.adapter;

class ReservedStubTwo {
}

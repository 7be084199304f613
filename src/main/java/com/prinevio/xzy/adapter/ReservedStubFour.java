/*
 * A package-private class with no members and no behavior.
 */
package com.prinevio.xzy.adapter;

class ReservedStubFour {
}

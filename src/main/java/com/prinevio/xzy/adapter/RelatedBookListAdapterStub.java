/*
 * Declares an empty package-private class with no members.
 */
package com.prinevio.xzy.adapter;

class RelatedBookListAdapterStub {
}

/*
 * Declares an empty package-private class with no members at all.
 */
package com.prinevio.xzy.ui.person.collect;

class CollectStub {
}

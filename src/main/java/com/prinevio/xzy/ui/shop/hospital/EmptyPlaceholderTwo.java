/*
 * Declares a second empty package-private class with no members.
 */
package com.prinevio.xzy.ui.shop.hospital;

class EmptyPlaceholderTwo {
}

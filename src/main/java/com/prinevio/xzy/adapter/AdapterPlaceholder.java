/*
 * Empty package-private class with no members or behaviour.
 */
package com.prinevio.xzy.adapter;

class AdapterPlaceholder {
}

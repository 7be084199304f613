/*
 * Empty package-private class; declares no fields, methods or behaviour.
 */
package com.prinevio.xzy.adapter;

class EmptyPlaceholder {
}

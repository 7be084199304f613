/*
 * Empty package-private class that declares no fields and no methods.
 */
package com.prinevio.xzy.adapter;

class ReservedNine {
}

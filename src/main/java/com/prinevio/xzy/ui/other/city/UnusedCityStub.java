/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinevio.xzy.ui.other.city;

class UnusedCityStub {
}

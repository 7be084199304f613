/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinevio.xzy.view.project;

 class UnusedProjectStubH {
}

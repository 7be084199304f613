package com.prinevio.xzy.ui.person.message;

/**
 * Has no fields or methods and holds no state.
 */
class PersonMessagePlaceholder2 {
}

package com.prinevio.xzy.model.manager.f;

class WebPlaceholder {
}

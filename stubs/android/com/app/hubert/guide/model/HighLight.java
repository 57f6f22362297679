// Stand-in for NewbieGuide (com.app.hubert.guide.model): shape of a highlighted view.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}

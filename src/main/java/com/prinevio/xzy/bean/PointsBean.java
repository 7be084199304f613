package com.prinevio.xzy.bean;

/**
 * A picked project: x main index, y row, z index within the row.
 */
public class PointsBean {
    public int x;
    public int y;
    public int z;

    public PointsBean(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

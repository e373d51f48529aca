/*
 * Holds two Edge values in public mutable fields, first and second.
 */
package app.crop.model;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * 两条边
 */
public class EdgePair{
    public  Edge first;
    public  Edge second;

    public EdgePair(Edge one, Edge two){
        first = one;
        second = two;
    }
}

/*
 * Serializable type with no fields or methods; its instances carry no data.
 */
package model;

import java.io.Serializable;

public class StatsResponse implements Serializable {
}

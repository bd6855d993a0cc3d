/* Stand-in for the shared treasury library (kd.tmc.fbp): how a period's interest is totalled: totalcallint
   rounds the sum of the unrounded segments, onecallint sums the segments rounded one by one. */
package kd.tmc.fbp.common.enums;

public enum IntCalMethodEnum {
    totalcallint, onecallint
}

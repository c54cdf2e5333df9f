/*
 * An interface with no methods, so any class may implement it.
 */
package me.ug88.vanishX.version;

public interface VersionAdapter {
}

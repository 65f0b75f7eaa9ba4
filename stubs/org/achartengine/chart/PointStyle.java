// Stand-in for AChartEngine's org.achartengine.chart.PointStyle: the point styles the app picks.
package org.achartengine.chart;

public enum PointStyle {
	SQUARE, CIRCLE
}

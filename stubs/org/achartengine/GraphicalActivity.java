// Stand-in for AChartEngine's org.achartengine.GraphicalActivity: shows the chart title and each series' points as text instead of drawing them.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) getIntent()
				.getSerializableExtra(ChartFactory.DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) getIntent()
				.getSerializableExtra(ChartFactory.RENDERER);
		StringBuilder text = new StringBuilder(renderer.getChartTitle());
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			XYSeries series = dataset.getSeriesAt(i);
			text.append("\n").append(series.getTitle()).append(":");
			for (int k = 0; k < series.getItemCount(); k++) {
				text.append(" (").append(series.getX(k)).append(", ")
						.append(series.getY(k)).append(")");
			}
		}
		TextView view = new TextView(this);
		view.setText(text);
		// Unlike AChartEngine's GraphicalActivity, no GraphicalView is made here, so nothing is
		// drawn and no zoom or pan is handled.
		setContentView(view);
	}
}

// Stands for AMap POI search (com.amap.api.services.poisearch, a vendor service): the points come from
// the data file assets/amap/poi_nearby.txt ("title|address|metres north|metres east" of the search
// centre); those within the bound's radius are returned, a page at a time, code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The search runs at once on the calling thread, reading the asset file, and only the result
     * is posted to the main thread, always with code 1000. AMap instead searches over the network
     * in the background.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> page = search();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(page), 1000);
            }
        });
    }

    /**
     * The query's keyword, category and city are ignored: only the bound's radius filters the
     * points, and with no bound the page is empty. Each point's offset in metres becomes degrees,
     * with 111320 metres per degree of latitude and that figure times cos(latitude) per degree of
     * longitude; pageNum 2 with pageSize 20 returns matches 20 to 39.
     */
    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        if (bound == null) {
            return found;
        }
        double lat = bound.getCenter().getLatitude();
        double lon = bound.getCenter().getLongitude();
        double metresPerDegree = 111320d;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("amap/poi_nearby.txt"), StandardCharsets.UTF_8))) {
            String line;
            int index = 0;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|");
                if (parts.length < 4) {
                    continue;
                }
                double north = Double.parseDouble(parts[2].trim());
                double east = Double.parseDouble(parts[3].trim());
                if (Math.hypot(north, east) > bound.getRange()) {
                    continue;
                }
                LatLonPoint point = new LatLonPoint(lat + north / metresPerDegree,
                        lon + east / (metresPerDegree * Math.cos(Math.toRadians(lat))));
                found.add(new PoiItem("poi" + (index++), point, parts[0].trim(), parts[1].trim()));
            }
        } catch (Exception e) {
            return found;
        }
        int from = Math.max(0, (query.getPageNum() - 1) * query.getPageSize());
        int to = Math.min(found.size(), from + query.getPageSize());
        return from >= to ? new ArrayList<>() : new ArrayList<>(found.subList(from, to));
    }
}

package com.lorrivan.hskj.http.bean;

import com.lorrivan.hskj.http.HttpResponseBean;

import java.util.List;

/**
 * AMap's place text search reply.
 */
public class SenicspotBean extends HttpResponseBean {
    private List<PoisBean> pois;

    public List<PoisBean> getPois() {
        return pois;
    }

    public static class PoisBean {
        private String name;
        /** A string, or an empty list when AMap has no address. */
        private Object address;
        private List<PhotosBean> photos;

        public String getName() {
            return name;
        }

        public Object getAddress() {
            return address;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }
    }

    public static class PhotosBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

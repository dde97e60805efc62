/*
 * The outer class holds no fields; only the nested InfoBean carries data, so code builds and reads
 * TestEBean.InfoBean directly.
 */
package com.lanvizo.artedu.bean;

/**
 * Test papers; InfoBean is one paper.
 */
public class TestEBean {

    /**
     * Static, so it is created without an outer TestEBean instance.
     */
    public static class InfoBean {

        private int id;
        private String name;
        private String image_url;
        /**
         * test_count is an int and reads 0 when never set.
         */
        private int test_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getTest_count() {
            return test_count;
        }

        public void setTest_count(int test_count) {
            this.test_count = test_count;
        }
    }
}

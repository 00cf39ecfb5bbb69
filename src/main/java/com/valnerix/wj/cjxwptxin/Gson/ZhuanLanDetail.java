/*
 * Holds an article-detail response: an integer code, a message string and a DataBean with the
 * article's fields, one of which, next, is a NextBean for a following item. NextBean repeats
 * DataBean's fields one for one, except that its own next is typed Object, so typed access stops
 * one level down. For example data.getNext() returns a NextBean, but data.getNext().getNext()
 * returns a plain Object that the caller has to cast or inspect. Every member is a private field
 * with an unchecked getter and setter; nothing is computed, validated or copied.
 */
package com.valnerix.wj.cjxwptxin.Gson;

import java.util.List;

/**
 * Fields change only through setters; int fields read 0 and reference fields read null until they
 * are set.
 */
public class ZhuanLanDetail {

    /**
     * Stored as given; no value of the code is interpreted in this class.
     */
    private int code;
    /**
     * Null until setData runs, so a read like getData().getTitle() needs a null check first.
     */
    private DataBean data;
    /**
     * Free text kept next to code; nothing here ties the two together or checks that they agree.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class: it holds no reference to the outer response and can be built on its
     * own. Accessors keep the snake_case field names, so short_title is reached through
     * getShort_title.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String short_title;
        private String summary;
        /**
         * A 32-bit int like the other counters here; when unset it reads 0, which cannot be told
         * apart from a real 0.
         */
        private int published_at;
        private String author;
        private int author_id;
        private int author_level;
        private String author_avatar;
        private String author_description;
        private String editor;
        /**
         * read_number holds the count as an int while read_number_yuan holds a separate string;
         * the class never converts one into the other, so the two can disagree.
         */
        private int read_number;
        private String read_number_yuan;
        /**
         * thumbnail_pic is a single image string and thumbnails_pics a list; thumbnail_type is an
         * int kept beside them, and nothing here checks that it matches how many pictures are
         * present.
         */
        private String thumbnail_pic;
        private int thumbnail_type;
        private String source;
        private String source_url;
        private String topic_url;
        private String statement;
        /**
         * Stored as one string exactly as set; the class does not parse, trim or shorten it.
         */
        private String show_content;
        /**
         * Three int attributes with no range enforced; each setter accepts any int, negatives
         * included.
         */
        private int attribute_exclusive;
        private int attribute_depth;
        private int attribute_spread;
        private String takeaway;
        /**
         * Typed as NextBean rather than DataBean, which is what limits the typed chain to two
         * levels.
         */
        private NextBean next;
        /**
         * topic_type, type and created_from are bare ints with no named constants in this class,
         * so their meaning rests with the code that reads them.
         */
        private int topic_type;
        private int type;
        private int created_from;
        /**
         * Both lists are held by reference, and either may be null when never set.
         */
        private List<String> thumbnails_pics;
        private List<String> tags;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getPublished_at() {
            return published_at;
        }

        public void setPublished_at(int published_at) {
            this.published_at = published_at;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(int author_id) {
            this.author_id = author_id;
        }

        public int getAuthor_level() {
            return author_level;
        }

        public void setAuthor_level(int author_level) {
            this.author_level = author_level;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public void setAuthor_avatar(String author_avatar) {
            this.author_avatar = author_avatar;
        }

        public String getAuthor_description() {
            return author_description;
        }

        public void setAuthor_description(String author_description) {
            this.author_description = author_description;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public int getRead_number() {
            return read_number;
        }

        public void setRead_number(int read_number) {
            this.read_number = read_number;
        }

        public String getRead_number_yuan() {
            return read_number_yuan;
        }

        public void setRead_number_yuan(String read_number_yuan) {
            this.read_number_yuan = read_number_yuan;
        }

        public String getThumbnail_pic() {
            return thumbnail_pic;
        }

        public void setThumbnail_pic(String thumbnail_pic) {
            this.thumbnail_pic = thumbnail_pic;
        }

        public int getThumbnail_type() {
            return thumbnail_type;
        }

        public void setThumbnail_type(int thumbnail_type) {
            this.thumbnail_type = thumbnail_type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getTopic_url() {
            return topic_url;
        }

        public void setTopic_url(String topic_url) {
            this.topic_url = topic_url;
        }

        public String getStatement() {
            return statement;
        }

        public void setStatement(String statement) {
            this.statement = statement;
        }

        public String getShow_content() {
            return show_content;
        }

        public void setShow_content(String show_content) {
            this.show_content = show_content;
        }

        public int getAttribute_exclusive() {
            return attribute_exclusive;
        }

        public void setAttribute_exclusive(int attribute_exclusive) {
            this.attribute_exclusive = attribute_exclusive;
        }

        public int getAttribute_depth() {
            return attribute_depth;
        }

        public void setAttribute_depth(int attribute_depth) {
            this.attribute_depth = attribute_depth;
        }

        public int getAttribute_spread() {
            return attribute_spread;
        }

        public void setAttribute_spread(int attribute_spread) {
            this.attribute_spread = attribute_spread;
        }

        public String getTakeaway() {
            return takeaway;
        }

        public void setTakeaway(String takeaway) {
            this.takeaway = takeaway;
        }

        /**
         * Returns the stored NextBean, or null when none was set.
         */
        public NextBean getNext() {
            return next;
        }

        public void setNext(NextBean next) {
            this.next = next;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public void setTopic_type(int topic_type) {
            this.topic_type = topic_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCreated_from() {
            return created_from;
        }

        public void setCreated_from(int created_from) {
            this.created_from = created_from;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * bean.
         */
        public List<String> getThumbnails_pics() {
            return thumbnails_pics;
        }

        public void setThumbnails_pics(List<String> thumbnails_pics) {
            this.thumbnails_pics = thumbnails_pics;
        }

        public List<String> getTags() {
            return tags;
        }

        /**
         * Keeps the caller's list object, so later changes to that list show through getTags.
         */
        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * Mirrors DataBean field for field, in the same order and with the same accessor names;
         * only the type of next differs.
         */
        public static class NextBean {

            private int id;
            private String title;
            private String short_title;
            private String summary;
            private int published_at;
            private String author;
            private int author_id;
            private int author_level;
            private String author_avatar;
            private String author_description;
            private String editor;
            private int read_number;
            private String read_number_yuan;
            private String thumbnail_pic;
            private int thumbnail_type;
            private String source;
            private String source_url;
            private String topic_url;
            private String statement;
            private String show_content;
            private int attribute_exclusive;
            private int attribute_depth;
            private int attribute_spread;
            private String takeaway;
            /**
             * Untyped, so callers get no named accessors for a third-level item; getNext hands
             * back whatever object was set, or null.
             */
            private Object next;
            private int topic_type;
            private int type;
            private int created_from;
            private List<String> thumbnails_pics;
            private List<String> tags;

            /**
             * The accessor pairs from here on behave like DataBean's: no validation and no
             * defaults beyond Java's 0 and null.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShort_title() {
                return short_title;
            }

            public void setShort_title(String short_title) {
                this.short_title = short_title;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public int getPublished_at() {
                return published_at;
            }

            public void setPublished_at(int published_at) {
                this.published_at = published_at;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getAuthor_id() {
                return author_id;
            }

            public void setAuthor_id(int author_id) {
                this.author_id = author_id;
            }

            public int getAuthor_level() {
                return author_level;
            }

            public void setAuthor_level(int author_level) {
                this.author_level = author_level;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public void setAuthor_avatar(String author_avatar) {
                this.author_avatar = author_avatar;
            }

            public String getAuthor_description() {
                return author_description;
            }

            public void setAuthor_description(String author_description) {
                this.author_description = author_description;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public int getRead_number() {
                return read_number;
            }

            public void setRead_number(int read_number) {
                this.read_number = read_number;
            }

            public String getRead_number_yuan() {
                return read_number_yuan;
            }

            public void setRead_number_yuan(String read_number_yuan) {
                this.read_number_yuan = read_number_yuan;
            }

            public String getThumbnail_pic() {
                return thumbnail_pic;
            }

            public void setThumbnail_pic(String thumbnail_pic) {
                this.thumbnail_pic = thumbnail_pic;
            }

            public int getThumbnail_type() {
                return thumbnail_type;
            }

            public void setThumbnail_type(int thumbnail_type) {
                this.thumbnail_type = thumbnail_type;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getSource_url() {
                return source_url;
            }

            public void setSource_url(String source_url) {
                this.source_url = source_url;
            }

            public String getTopic_url() {
                return topic_url;
            }

            public void setTopic_url(String topic_url) {
                this.topic_url = topic_url;
            }

            public String getStatement() {
                return statement;
            }

            public void setStatement(String statement) {
                this.statement = statement;
            }

            public String getShow_content() {
                return show_content;
            }

            public void setShow_content(String show_content) {
                this.show_content = show_content;
            }

            public int getAttribute_exclusive() {
                return attribute_exclusive;
            }

            public void setAttribute_exclusive(int attribute_exclusive) {
                this.attribute_exclusive = attribute_exclusive;
            }

            public int getAttribute_depth() {
                return attribute_depth;
            }

            public void setAttribute_depth(int attribute_depth) {
                this.attribute_depth = attribute_depth;
            }

            public int getAttribute_spread() {
                return attribute_spread;
            }

            public void setAttribute_spread(int attribute_spread) {
                this.attribute_spread = attribute_spread;
            }

            public String getTakeaway() {
                return takeaway;
            }

            public void setTakeaway(String takeaway) {
                this.takeaway = takeaway;
            }

            /**
             * Returns Object, so a caller reading a further item must cast it; a wrong cast fails
             * with ClassCastException at that caller.
             */
            public Object getNext() {
                return next;
            }

            public void setNext(Object next) {
                this.next = next;
            }

            public int getTopic_type() {
                return topic_type;
            }

            public void setTopic_type(int topic_type) {
                this.topic_type = topic_type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCreated_from() {
                return created_from;
            }

            public void setCreated_from(int created_from) {
                this.created_from = created_from;
            }

            /**
             * Like DataBean's list accessors, returns the held reference, not a copy.
             */
            public List<String> getThumbnails_pics() {
                return thumbnails_pics;
            }

            public void setThumbnails_pics(List<String> thumbnails_pics) {
                this.thumbnails_pics = thumbnails_pics;
            }

            public List<String> getTags() {
                return tags;
            }

            /**
             * Stores the given reference directly; passing null leaves the bean with no tags list.
             */
            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }
}

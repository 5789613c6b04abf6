/*
 * Mutable three-level holder for a list of messages. The top object has two scalar fields and a
 * DataBeanX. DataBeanX has a nextKey string and a list of MsgsBean, and each MsgsBean carries
 * message metadata plus one DataBean payload. Every class has only the implicit no-argument
 * constructor and a getter and setter per field, so objects are built empty and filled one field
 * at a time; unset fields stay null, zero or false. Calling toString on the top object cascades
 * through the list and each nested bean.
 */
package com.galravan.photon.im.jsondata;

import java.util.HashMap;
import java.util.List;

/**
 * Top level of the tree. getData returns null until setData is called, so callers must check it
 * before walking into the message list.
 */
public class JsonGetHistoryMessage {

    private int ec;
    private String em;
    private DataBeanX data;

    public int getEc() {
        return ec;
    }

    public String getEm() {
        return em;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setEm(String em) {
        this.em = em;
    }

    /**
     * Replaces the whole DataBeanX reference; nothing from the previous one is merged.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Concatenation calls data's toString, which in turn prints nextKey and every MsgsBean. A
        // null data prints as null rather than throwing.
        return "JsonGetHistoryMessage{" +
                "ec=" + ec +
                ", em='" + em + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer JsonGetHistoryMessage instance.
     */
    public static class DataBeanX {

        /**
         * Kept as an opaque string; nothing in these classes reads or interprets it.
         */
        private String nextKey;
        /**
         * Declared as List, so the setter accepts any List implementation and stores that
         * reference itself. getMsgs returns null if the list was never set, not an empty list.
         */
        private List<MsgsBean> msgs;

        public String getNextKey() {
            return nextKey;
        }

        public List<MsgsBean> getMsgs() {
            return msgs;
        }

        public void setNextKey(String nextKey) {
            this.nextKey = nextKey;
        }

        public void setMsgs(List<MsgsBean> msgs) {
            this.msgs = msgs;
        }

        @Override
        public String toString() {
            // nextKey is wrapped in single quotes, so a null key prints as 'null' inside the
            // quotes.
            return "DataBeanX{" +
                    "nextKey='" + nextKey + '\'' +
                    ", msgs=" + msgs +
                    '}';
        }

        /**
         * One message entry: string identifiers, a long time, two string maps, two flags, a
         * DataBean payload, and fields for group user ids and an at-list.
         */
        public static class MsgsBean {

            private String messageType;
            private String appId;
            private String id;
            private String fr;
            private String to;
            /**
             * A long; when unset it stays zero, and the class cannot tell that apart from a time
             * actually set to zero.
             */
            private long time;
            /**
             * extra and interExtra are both typed HashMap, not Map, so their setters accept only a
             * HashMap or a subclass. Each map is stored and returned by reference, so edits made
             * through a getter change this bean.
             */
            private HashMap<String,String> extra;
            private HashMap<String,String> interExtra;
            private String clientType;
            private String fromDeviceId;
            /**
             * These booleans use is-prefixed getters (isServer, isSendToFrom) with set-prefixed
             * setters, the JavaBeans form for boolean properties.
             */
            private boolean server;
            private boolean sendToFrom;
            /**
             * Nested payload object; null until setData is called, and printed through
             * DataBean.toString.
             */
            private DataBean data;
            private String userId;
            private String lt;
            private int lv;

            /**
             * groupUserIds is a single String while atList is a List of strings; this class does
             * no splitting or joining between them.
             */
            private String groupUserIds;
            /**
             * A plain int with no range check; any value set is kept.
             */
            private int atType;
            private List<String> atList;

            public String getMessageType() {
                return messageType;
            }

            public String getAppId() {
                return appId;
            }

            public String getId() {
                return id;
            }

            public String getFr() {
                return fr;
            }

            public String getTo() {
                return to;
            }

            public long getTime() {
                return time;
            }

            public HashMap<String,String> getExtra() {
                return extra;
            }

            public HashMap<String,String> getInterExtra() {
                return interExtra;
            }

            public String getClientType() {
                return clientType;
            }

            public String getFromDeviceId() {
                return fromDeviceId;
            }

            public boolean isServer() {
                return server;
            }

            public boolean isSendToFrom() {
                return sendToFrom;
            }

            public DataBean getData() {
                return data;
            }

            public String getUserId() {
                return userId;
            }

            public String getLt() {
                return lt;
            }

            public int getLv() {
                return lv;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setExtra(HashMap<String,String> extra) {
                this.extra = extra;
            }

            public void setInterExtra(HashMap<String,String> interExtra) {
                this.interExtra = interExtra;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public void setFromDeviceId(String fromDeviceId) {
                this.fromDeviceId = fromDeviceId;
            }

            public void setServer(boolean server) {
                this.server = server;
            }

            public void setSendToFrom(boolean sendToFrom) {
                this.sendToFrom = sendToFrom;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setLt(String lt) {
                this.lt = lt;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            @Override
            public String toString() {
                // Prints sixteen fields but leaves out groupUserIds, atType and atList, so those
                // three never appear in this text.
                return "MsgsBean{" +
                        "messageType='" + messageType + '\'' +
                        ", appId='" + appId + '\'' +
                        ", id='" + id + '\'' +
                        ", fr='" + fr + '\'' +
                        ", to='" + to + '\'' +
                        ", time=" + time +
                        ", extra=" + extra +
                        ", interExtra=" + interExtra +
                        ", clientType='" + clientType + '\'' +
                        ", fromDeviceId='" + fromDeviceId + '\'' +
                        ", server=" + server +
                        ", sendToFrom=" + sendToFrom +
                        ", data=" + data +
                        ", userId='" + userId + '\'' +
                        ", lt='" + lt + '\'' +
                        ", lv=" + lv +

                        '}';
            }

            public String getGroupUserIds() {
                return groupUserIds;
            }

            public int getAtType() {
                return atType;
            }

            /**
             * Returns the stored list itself, or null when unset; changes made through it show in
             * this bean.
             */
            public List<String> getAtList() {
                return atList;
            }

            public void setGroupUserIds(String groupUserIds) {
                this.groupUserIds = groupUserIds;
            }

            public void setAtType(int atType) {
                this.atType = atType;
            }

            public void setAtList(List<String> atList) {
                this.atList = atList;
            }

            /**
             * Payload holder whose fields cover several content kinds side by side: media URLs and
             * durations, text, location, size, name and hash. Nothing enforces which of them are
             * set for a given dataType.
             */
            public static class DataBean {

                private String dataType;
                private String url;
                /**
                 * videoTime and audioTime are longs and whRatio is a double. When unset each reads
                 * as zero, so a zero ratio or duration cannot be told apart from a missing one.
                 */
                private long videoTime;
                private double whRatio;
                private String coverUrl;
                private String text;
                private String thumbUrl;
                private long audioTime;
                /**
                 * arg1 and arg2 are plain ints; this class enforces no range or meaning for them.
                 */
                private int arg1;
                private int arg2;
                /**
                 * A String named data, distinct from MsgsBean.data, which holds this DataBean.
                 * getData here returns text, not an object.
                 */
                private String data;
                private String detailedAddress;//详细地址
                private String address;//街道、门牌、号码
                private double lng;//经度
                private double lat;//纬度
                private String coordinateSystem; //坐标系
                /**
                 * An int, so it holds at most 2147483647; larger sizes cannot be represented here.
                 */
                private int size;

                private String name;

                /**
                 * hash and hashAlg are independent strings; nothing checks that both are set
                 * together.
                 */
                private String hash;
                private String hashAlg;


                public String getDataType() {
                    return dataType;
                }

                public String getUrl() {
                    return url;
                }

                public long getVideoTime() {
                    return videoTime;
                }

                public double getWhRatio() {
                    return whRatio;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getText() {
                    return text;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public long getAudioTime() {
                    return audioTime;
                }

                public int getArg1() {
                    return arg1;
                }

                public int getArg2() {
                    return arg2;
                }

                public String getData() {
                    return data;
                }

                public void setDataType(String dataType) {
                    this.dataType = dataType;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setVideoTime(long videoTime) {
                    this.videoTime = videoTime;
                }

                public void setWhRatio(double whRatio) {
                    this.whRatio = whRatio;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }

                public void setAudioTime(long audioTime) {
                    this.audioTime = audioTime;
                }

                public void setArg1(int arg1) {
                    this.arg1 = arg1;
                }

                public void setArg2(int arg2) {
                    this.arg2 = arg2;
                }

                public void setData(String data) {
                    this.data = data;
                }
                public String getDetailedAddress() {
                    return detailedAddress;
                }

                public void setDetailedAddress(String detailedAddress) {
                    this.detailedAddress = detailedAddress;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                /**
                 * lng and lat are doubles with no range check; when unset both read 0.0.
                 */
                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public String getCoordinateSystem() {
                    return coordinateSystem;
                }

                public void setCoordinateSystem(String coordinateSystem) {
                    this.coordinateSystem = coordinateSystem;
                }

                public int getSize() {
                    return size;
                }

                public void setSize(int size) {
                    this.size = size;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getHash() {
                    return hash;
                }

                public void setHash(String hash) {
                    this.hash = hash;
                }

                public String getHashAlg() {
                    return hashAlg;
                }

                public void setHashAlg(String hashAlg) {
                    this.hashAlg = hashAlg;
                }

                @Override
                public String toString() {
                    // Prints only the first eleven fields. detailedAddress, address, lng, lat,
                    // coordinateSystem, size, name, hash and hashAlg are left out of this text.
                    return "DataBean{" +
                            "dataType='" + dataType + '\'' +
                            ", url='" + url + '\'' +
                            ", videoTime=" + videoTime +
                            ", whRatio=" + whRatio +
                            ", coverUrl='" + coverUrl + '\'' +
                            ", text='" + text + '\'' +
                            ", thumbUrl='" + thumbUrl + '\'' +
                            ", audioTime=" + audioTime +
                            ", arg1=" + arg1 +
                            ", arg2=" + arg2 +
                            ", data='" + data + '\'' +
                            '}';
                }
            }
        }
    }
}

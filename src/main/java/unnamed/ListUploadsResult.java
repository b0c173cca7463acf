/*
 * Holds one page of a multipart-upload listing and fills itself from the XML response body. parse
 * walks the document with a pull parser and copies top-level elements into the scalar fields. It
 * builds a MultipartUpload for each Upload element and collects the Prefix values found inside
 * CommonPrefixes into prefixes. The uploads and prefixes lists stay the same instances; their
 * setters replace the contents, not the list.
 */
package unnamed;

import android.util.Xml;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 分片上传任务列表的解析结果
 */
public class ListUploadsResult extends BaseItem {

    public String bucket;
    public String delimiter;
    public String keyMarker;
    public String uploadIdMarker;
    public int maxUploads;
    public boolean truncated;
    public String nextKeyMarker;
    public String nextUploadIdMarker;
    public String prefix;

    /**
     * Both lists start empty and are never reassigned, and their getters return the live lists.
     */
    public List<MultipartUpload> uploads = new ArrayList<MultipartUpload>();
    public List<String> prefixes = new ArrayList<String>();


    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public List<String> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(List<String> prefixes) {
        // Clears first, so passing null or an empty list empties prefixes.
        this.prefixes.clear();
        if (prefixes != null && !prefixes.isEmpty()) {
            this.prefixes.addAll(prefixes);
        }
    }

    public void addPrefix(String prefixe) {
        this.prefixes.add(prefixe);
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getKeyMarker() {
        return keyMarker;
    }

    public void setKeyMarker(String keyMarker) {
        this.keyMarker = keyMarker;
    }

    public int getMaxUploads() {
        return maxUploads;
    }

    public void setMaxUploads(int maxUploads) {
        this.maxUploads = maxUploads;
    }

    public List<MultipartUpload> getUploads() {
        return uploads;
    }

    public void setUploads(List<MultipartUpload> uploads) {
        this.uploads.clear();
        if (uploads != null && !uploads.isEmpty()) {
            this.uploads.addAll(uploads);
        }
    }

    public void addUpload(MultipartUpload parts) {
        this.uploads.add(parts);
    }

    public String getNextKeyMarker() {
        return nextKeyMarker;
    }

    public void setNextKeyMarker(String nextKeyMarker) {
        this.nextKeyMarker = nextKeyMarker;
    }

    public String getNextUploadIdMarker() {
        return nextUploadIdMarker;
    }

    public void setNextUploadIdMarker(String nextUploadIdMarker) {
        this.nextUploadIdMarker = nextUploadIdMarker;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getUploadIdMarker() {
        return uploadIdMarker;
    }

    public void setUploadIdMarker(String uploadIdMarker) {
        this.uploadIdMarker = uploadIdMarker;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    /**
     * Reads rsp's body as UTF-8, writes the results into this object and returns it. Fields
     * missing from the XML keep their earlier values.
     */
    public ListUploadsResult parse(ResponseWrapper rsp) throws Exception {
        List<MultipartUpload> resultList = new ArrayList<>();
        MultipartUpload current = null;
        XmlPullParser pullParser = Xml.newPullParser();
        pullParser.setInput(rsp.getBody(), "utf-8");
        int eventType = pullParser.getEventType();
        // True between the CommonPrefixes start and end tags. It decides whether a Prefix element
        // is a common prefix or the listing's own prefix.
        boolean isPrefix = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = null;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    nodeName = pullParser.getName();
                    if ("Bucket".equals(nodeName)) {
                        setBucket(pullParser.nextText());
                    } else if ("Delimiter".equals(nodeName)) {
                        setDelimiter(pullParser.nextText());
                    } else if ("Prefix".equals(nodeName)) {
                        if (isPrefix) {
                            String s = pullParser.nextText();
                            // Empty common prefixes are dropped.
                            if (!StringUtils.isEmpty(s)) {
                                addPrefix(s);
                            }
                        } else {
                            setPrefix(pullParser.nextText());
                        }
                    } else if ("MaxUploads".equals(nodeName)) {
                        String s = pullParser.nextText();
                        if (!StringUtils.isEmpty(s)) {
                            // Integer.valueOf throws NumberFormatException for non-numeric text,
                            // and that exception leaves parse.
                            setMaxUploads(Integer.valueOf(s));
                        }
                    } else if ("IsTruncated".equals(nodeName)) {
                        String s = pullParser.nextText();
                        if (!StringUtils.isEmpty(s)) {
                            // Boolean.valueOf gives true only for "true", in any letter case; any
                            // other non-empty text sets false.
                            setTruncated(Boolean.valueOf(s));
                        }
                    } else if ("KeyMarker".equals(nodeName)) {
                        setKeyMarker(pullParser.nextText());
                    } else if ("UploadIdMarker".equals(nodeName)) {
                        setUploadIdMarker(pullParser.nextText());
                    } else if ("NextKeyMarker".equals(nodeName)) {
                        setNextKeyMarker(pullParser.nextText());
                    } else if ("NextUploadIdMarker".equals(nodeName)) {
                        setNextUploadIdMarker(pullParser.nextText());
                    } else if ("Upload".equals(nodeName)) {
                        // Starts a new upload. The Key, UploadId, Initiated and StorageClass
                        // elements that follow are written into it until the Upload end tag.
                        current = new MultipartUpload();
                    } else if ("Key".equals(nodeName)){
                        current.setKey(pullParser.nextText());
                    } else if ("UploadId".equals(nodeName)) {
                        current.setUploadId(pullParser.nextText());
                    } else if ("Initiated".equals(nodeName)) {
                        current.setInitiated(DateParser.parse(pullParser.nextText()));
                    } else if ("StorageClass".equals(nodeName)) {
                        current.setStorageClass(pullParser.nextText());
                    } else if ("CommonPrefixes".equals(nodeName)) {
                        isPrefix = true;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    nodeName = pullParser.getName();
                    if ("Upload".equals(nodeName)) {
                        // The finished upload is added to the local list only at its end tag.
                        resultList.add(current);
                    }else if ("CommonPrefixes".equals(nodeName)) {
                        isPrefix = false;
                    }
                    break;
                default:
                    break;
            }
            // nextText leaves the parser on the element's end tag, so this next() steps past it.
            // That is why only container tags such as Upload and CommonPrefixes reach the END_TAG
            // branch.
            eventType = pullParser.next();
            // One whitespace TEXT event between tags is skipped, so the switch sees the following
            // tag.
            if(eventType == XmlPullParser.TEXT) {
                eventType = pullParser.next();
            }
        }

        // Uploads are replaced only when the response listed at least one, so a response without
        // Upload elements keeps any uploads already held.
        if (resultList.size() > 0) {
            setUploads(resultList);
        }
        return this;
    }
}

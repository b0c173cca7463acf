/*
 * Holds audio and video playback details for one item as twelve numbered fields, filled one field
 * at a time through decode. Each decode call writes exactly one field and leaves the rest as they
 * were, so any field never delivered stays null. The same number arriving twice overwrites the
 * earlier value.
 */
package com.obtaren.qwnote.paas.detail.rpc.model;

import java.util.List;

import unnamed.ProtoField;
import unnamed.ProtoMessage;

public final class QueryPlayInfo implements ProtoMessage {
        // 音频时长
        @ProtoField(1)
        public Long duration;
        // 音频处理状态
        @ProtoField(2)
        public Integer audioProcessStatus;
        // PC端音频地址
        @ProtoField(3)
        public String pcAudioUrl;
        // 移动端音频地址
        @ProtoField(4)
        public String mobileAudioUrl;
        // 文件大小
        @ProtoField(5)
        public Long size;
        // 状态码
        @ProtoField(6)
        public Integer statusCode;
        // 错误message
        @ProtoField(7)
        public String message;
        /**
         * Nested lists of Long; nothing here fixes how many values an inner list holds.
         */
        @ProtoField(8)
        public List<List<Long>> audioSegments;
        // 视频地址
        @ProtoField(9)
        public String pcVideoUrl;
        @ProtoField(10)
        public Integer videoFormat;
        // 音频时长(精确)
        @ProtoField(11)
        public Long durationMicros;
        @ProtoField(12)
        public String mobileVideoUrl;
        /**
         * Maps field numbers 1 to 12 onto the matching fields; any other number matches no case
         * and changes nothing. Each cast throws ClassCastException on a value of another type, for
         * example an Integer arriving for field 1.
         */
        @Override
        public void decode(int fieldNumber, Object value) {
                switch (fieldNumber) {
                        case 1:
                                this.duration = (Long) value;
                                break;
                        case 2:
                                this.audioProcessStatus = (Integer) value;
                                break;
                        case 3:
                                this.pcAudioUrl = (String) value;
                                break;
                        case 4:
                                this.mobileAudioUrl = (String) value;
                                break;
                        case 5:
                                this.size = (Long) value;
                                break;
                        case 6:
                                this.statusCode = (Integer) value;
                                break;
                        case 7:
                                this.message = (String) value;
                                break;
                        case 8:
                                // The raw List cast is unchecked, so neither the inner lists nor
                                // their elements are verified here; a wrong element type only
                                // fails later, when a caller reads an element as Long.
                                this.audioSegments = (List) value;
                                break;
                        case 9:
                                this.pcVideoUrl = (String) value;
                                break;
                        case 10:
                                this.videoFormat = (Integer) value;
                                break;
                        case 11:
                                // Kept apart from duration: decode never derives one from the
                                // other, so either can be set while the other stays null.
                                this.durationMicros = (Long) value;
                                break;
                        case 12:
                                this.mobileVideoUrl = (String) value;
                                break;
                }

        }
}

/* Stand-in for the AMap positioning protocol library (com.autonavi.aps.protocol), which no registry
 * serves: the semantic place a positioning answer carries — position, confidence,
 * scenes, and the POI, building, block and area it lies in. Filled by whoever reads the answer. */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

public class Semantics {
    public double lon;
    public double lat;
    public double confidence;
    public String scenes;
    public Poi poi;
    public Building building;
    public Block block;
    public Area area;
    public String scode;

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public double getConfidence() {
        return confidence;
    }

    public String getScenes() {
        return scenes;
    }

    public Poi getPoi() {
        return poi;
    }

    public Building getBuilding() {
        return building;
    }

    public Block getBlock() {
        return block;
    }

    public Area getArea() {
        return area;
    }

    public String getScode() {
        return scode;
    }

    public static class Poi {
        public String floor;
        public String id;
        public String name;
        public double lon;
        public double lat;
        public String categoryIds;
        public double extConfidence;

        public String getFloor() {
            return floor;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public double getExtConfidence() {
            return extConfidence;
        }
    }

    public static class Building {
        public String floor;
        public String id;
        public String name;
        public double lon;
        public double lat;
        public String categoryIds;
        public double extConfidence;

        public String getFloor() {
            return floor;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public double getExtConfidence() {
            return extConfidence;
        }
    }

    public static class Block {
        public String id;
        public String name;
        public double lon;
        public double lat;
        public String categoryIds;
        public double extConfidence;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public double getExtConfidence() {
            return extConfidence;
        }
    }

    public static class Area {
        public String id;
        public String name;
        public double lon;
        public double lat;
        public String categoryIds;
        public double extConfidence;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public double getExtConfidence() {
            return extConfidence;
        }
    }
}

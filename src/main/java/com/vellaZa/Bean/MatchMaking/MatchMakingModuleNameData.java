package com.vellaZa.Bean.MatchMaking;

/** The modules whose matches the matchmaking screen shows, one tab each. */
public class MatchMakingModuleNameData {

    public static class ModulesName {
        private final String moduleId, name;

        public ModulesName(String moduleId, String name) {
            this.moduleId = moduleId;
            this.name = name;
        }

        /** "1" sessions, "2" attendees, "3" exhibitors, "7" speakers, "43" sponsors. */
        public String getModuleId() {
            return moduleId;
        }

        public String getName() {
            return name;
        }
    }
}

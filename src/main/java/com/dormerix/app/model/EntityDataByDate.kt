/*
 * An insertion-ordered map from String keys to EntityStatsEntry values, inheriting all behaviour
 * from LinkedHashMap.
 */
package com.dormerix.app.model

class EntityDataByDate : java.util.LinkedHashMap<String, EntityStatsEntry>()

// Stand-in for React Native's WritableNativeMap, whose storage lives in native (JNI) code that
// cannot load on this JVM: the same class name, backed by a JavaOnlyMap.
package com.facebook.react.bridge

class WritableNativeMap private constructor(private val map: JavaOnlyMap) :
    WritableMap by map {
  constructor() : this(JavaOnlyMap())

  override fun copy(): WritableMap = WritableNativeMap().also { it.merge(this) }

  override fun equals(other: Any?): Boolean = other is WritableNativeMap && map == other.map

  override fun hashCode(): Int = map.hashCode()

  override fun toString(): String = map.toString()
}

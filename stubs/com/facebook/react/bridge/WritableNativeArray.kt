// Stand-in for React Native's WritableNativeArray, whose storage lives in native (JNI) code that
// cannot load on this JVM: the same class name, backed by a JavaOnlyArray.
package com.facebook.react.bridge

class WritableNativeArray private constructor(private val array: JavaOnlyArray) :
    WritableArray by array {
  constructor() : this(JavaOnlyArray())

  override fun equals(other: Any?): Boolean = other is WritableNativeArray && array == other.array

  override fun hashCode(): Int = array.hashCode()

  override fun toString(): String = array.toString()
}

/*
 * Extends CreationExtras with a constructor that copies every entry of another instance into its
 * own extras map.
 */
package app.viewmodel

// 创建一个可修改extras的扩展类
class MutableCreationExtras : CreationExtras {
    constructor() : super()
    
    constructor(initialExtras: CreationExtras) : super() {
        // 保存初始extras中的所有值
        (extras as MutableMap<Any?, Any?>).putAll(initialExtras.extras)
    }
}

/* Stand-in for the Cocos2d-x JS engine library (libcocos2djs.so): empty, so that System.loadLibrary("cocos2djs") succeeds. */

package com.quavifen.circlemenu;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** <p>May be a string value, such as "<code>good</code>".
<p>May be a reference to another resource, in the form 
"<code>&#64;[&#43;][<i>package</i>:]<i>type</i>:<i>name</i></code>" 
or "<code>&#63;[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int name=0x7f0100b0;
        /** 
         Determines whether we should rotate the menu or not
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>May be a reference to another resource, in the form 
"<code>&#64;[&#43;][<i>package</i>:]<i>type</i>:<i>name</i></code>" 
or "<code>&#63;[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int isRotating=0x7f0100b1;
        /** 
          Default radius of the menu
         <p>May be a floating point value, such as "<code>1.2</code>".
<p>May be a reference to another resource, in the form 
"<code>&#64;[&#43;][<i>package</i>:]<i>type</i>:<i>name</i></code>" 
or "<code>&#63;[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int radius=0x7f0100b2;
        /** 
          Rotation speed
         <p>May be a floating point value, such as "<code>1.2</code>".
<p>May be a reference to another resource, in the form 
"<code>&#64;[&#43;][<i>package</i>:]<i>type</i>:<i>name</i></code>" 
or "<code>&#63;[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int speed=0x7f0100b3;
        /** 
          First child position starting from 0 and ending on the number of items. Example: North is at position 0, West is at position 3.
         <p>May be a floating point value, such as "<code>1.2</code>".
<p>May be a reference to another resource, in the form 
"<code>&#64;[&#43;][<i>package</i>:]<i>type</i>:<i>name</i></code>" 
or "<code>&#63;[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int firstChildPosition=0x7f0100b4;
    }
    public static final class styleable {
        /** 
         Example: East, North, South, West
         */
        public static final int[] CircleImageView = {
           0x7f0100b0
        };
        public static final int CircleImageView_name = 0;
        /** 
         Default CircleLayout attributes
         	These can be modified in the CircleImageView
         */
        public static final int[] CircleLayout = {
           0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4
        };
        public static final int CircleLayout_isRotating = 0;
        public static final int CircleLayout_radius = 1;
        public static final int CircleLayout_speed = 2;
        public static final int CircleLayout_firstChildPosition = 3;
    };
    public static final class id {
        public static final int East=0x7f0f0020;
        public static final int North=0x7f0f0021;
        public static final int South=0x7f0f0022;
        public static final int West=0x7f0f0023;
    }
    public static final class string {
        public static final int app_name=0x7f08005e;
    }
}

/*
 * Declares an empty public class, with no fields or methods, in the teacher packet package.
 */
package com.lanvizo.artedu.packet.teacher;

public class TeacherPacket {
}

package app.tasks

/**
 * The encryptor handed to BDConvert's config (its field `e`, "encrypt" in the older
 * report/BDConvertInitTask); the BDConvert stand-in calls none of its members.
 */
class StringUtils

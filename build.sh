# Builds the app and runs its test, which launches MainActivity under Robolectric.
set -e
npm i -s --no-save --prefix target @capacitor/android@6.2.1
mvn -q dependency:copy-dependencies -DoutputDirectory=target/d
cd target
for a in d/*.aar; do unzip -qo $a -d ${a%.aar}; done
c=node_modules/@capacitor/android/capacitor/src/main
sed -i 's/<id name/<item type="id" name/' d/*/res/values/values.xml
mkdir -p r c
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -I d/android-all* -A ../src/main/assets -A $c/assets -S $c/res $(printf -- '-S %s ' d/*/res) -mJ r -F app.apk --extra-packages com.getcapacitor.android:$(grep -ho 'package="[^"]*' d/*/AndroidManifest.xml | cut -c10- | paste -sd:)
rm r/com/peldelin/a2a34e200/R.java
k=$(ls d/*.jar d/*/classes.jar | paste -sd:)
javac -d c -cp $k $(find $c/java r ../src -name '*.java')
java -cp c:$k:../src/test/resources org.junit.runner.JUnitCore com.peldelin.a2a34e200.MainActivityTest

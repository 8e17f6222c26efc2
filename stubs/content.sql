-- The content the app's server sync would deliver: a few rows per table. The start loads it.
INSERT INTO gvcategories (catid, parentid, lang, name, viewtype, enabledatetime) VALUES
 ('1', '0', 'en', 'News', 'list', 'yes'),
 ('2', '0', 'en', 'Events', 'map', 'no'),
 ('3', '1', 'en', 'World', 'list', 'yes'),
 ('4', '1', 'en', 'Weather', 'list', 'yes'),
 ('5', '1', 'en', 'Local', 'list', 'yes'),
 ('6', '5', 'en', 'Sport', 'list', 'yes'),
 ('7', '0', 'fr', 'Actualités', 'list', 'yes');
INSERT INTO generalviews (catid, lang, title, shortdescription, description, date, image, photogallery, videogallery, urls, location) VALUES
 ('3', 'en', 'Markets rally', 'Shares rise for a third day.', 'Shares rose for a third day as trading closed.', 1797163200, '', '', '', '', ''),
 ('3', 'en', 'Storm closes ports', 'Ferries stay in harbour.', 'All ferries stay in harbour until the storm passes.', 1797249600, '', 'gallery/storm', 'video/storm', 'https://example.org/storm', ''),
 ('3', 'en', 'Talks resume', 'Delegates meet again.', 'Delegates met again this morning.', 1797240600, '', '', '', '', ''),
 ('4', 'en', 'Cold week ahead', 'Frost every night.', 'Frost is expected every night this week.', 1797321600, '', '', '', '', ''),
 ('2', 'en', 'Winter Concert', 'Carols in the park.', 'Carols in the park, free entry.', 1797620400, '', '', '', '', '51.5074,-0.1278'),
 ('2', 'en', 'Light Festival', 'Lanterns by the river.', 'Lanterns by the river all weekend.', 1797710400, '', '', '', '', '53.4808,-2.2426'),
 ('2', 'en', 'Online Quiz', 'Play from home.', 'Play from home on the app.', 1797764400, '', '', '', '', '');
INSERT INTO programs (stationid, plan, title, shortdescription, description, timestart, timeend, day, image, urls) VALUES
 ('1', 'basic', 'Drive Time', 'Home with the hits.', 'The hits for the drive home.', 960, 1140, '1,2,3,4,5', '', ''),
 ('1', 'basic', 'Breakfast Show', 'Wake up with us.', 'News, weather and music to start the day.', 360, 540, '1,2,3,4,5', '', ''),
 ('1', 'basic', 'Weekend Mix', 'Saturday sounds.', 'Two hours of mixes for Saturday.', 600, 720, '6', '', ''),
 ('1', 'premium', 'Sunday Session', 'Live on Sunday.', 'A live session every Sunday.', 600, 720, '7', '', ''),
 ('2', 'basic', 'Night Owls', 'Late calls.', 'Calls and music into the night.', 1320, 1439, '7', '', '');
INSERT INTO producers (stationid, title, shortdescription, description, image, urls) VALUES
 ('1', 'Anna Reed', 'Breakfast Show', 'Anna has produced the Breakfast Show since it began.', '', ''),
 ('1', 'Tom Hill', 'Drive Time', 'Tom produces Drive Time and the Weekend Mix.', '', ''),
 ('2', 'Sam Ray', 'Night Owls', 'Sam produces Night Owls.', '', '');
